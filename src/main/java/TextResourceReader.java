/*
 * Reads the resource named "/t" plus an index, using the platform's default encoding, and splits
 * it into an array of strings, one per line. readLines scans one character at a time. It hands
 * each line to readLine, or to readTaggedLine and skipLine for lines that start with '#'. All of
 * them share one reader, and each helper consumes the newline that ends its line.
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class TextResourceReader {
    public static final String[] languageCodes = {"EN", "FR", "IT", "ES", "DE"};
    private InputStreamReader reader;

    public TextResourceReader(int index) throws IOException {
        reader = new InputStreamReader(getClass().getResourceAsStream("/t" + index));
    }

    public String[] readLines() throws IOException {
        int c;
        Vector v = new Vector(200);
        do {
            c = reader.read();
            // End of stream with nothing collected gives null, not an empty array, even if the
            // resource held only skipped lines.
            if (c == -1 && v.isEmpty()) {
                return null;
            }
            if (c == -1) {
                v.trimToSize();
                // After trimToSize the capacity equals the element count, so the array is sized
                // exactly.
                String[] lines = new String[v.capacity()];
                v.copyInto(lines);
                System.gc();
                return lines;
            } else if (c == '#') {
                // '#': a doubled '#' starts a kept line, a single one a skipped line
                readTaggedLine(v);
            } else if (c == '\n') {
                // An empty line is stored as a single space.
                v.addElement(" ");
            } else if (c >= ' ') {
                readLine(v, (char) c);
            }
        } while (true);
    }

    private void readLine(Vector v, char firstCharacter) throws IOException {
        char c;
        Vector line = new Vector();
        c = firstCharacter;
        do {
            line.addElement(new Character(c));
            // At end of stream, read returns -1, which the cast turns into 0xFFFF. That character
            // is stored and then dropped as the last one. A terminated line such as "ab\r\n" gives
            // "ab".
            if (c == 0xFFFF || (c=(char)reader.read()) == '\n') {
                line.trimToSize();
                // the last character before the newline is left out
                char[] _line = new char[line.capacity() - 1];
                for (int i = 0; i < line.capacity() - 1; i++) {
                    _line[i] = ((Character) line.elementAt(i)).charValue();
                }
                v.addElement(new String(_line));
                System.gc();
                return;
            }
        } while (true);
    }

    private void skipLine() throws IOException {
        char c;
        do {
        } while ((c=(char)reader.read()) != '\n' && c != 0xFFFF);
        System.gc();
    }

    private void readTaggedLine(Vector v) throws IOException {
        char c;
        if ((c = (char)reader.read()) != '#') {
            skipLine();
        } else {
            // The second '#' becomes the first character, so "##abc\r\n" is stored as "#abc".
            readLine(v, c);
        }
    }
}
