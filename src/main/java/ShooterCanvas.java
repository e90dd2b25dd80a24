/*
 * Runs a side-scrolling shooter on a MIDP Canvas: run() repeatedly calls step() to move the ship,
 * the single shot and the enemies, then repaints and sleeps frameDelay milliseconds. Key handlers
 * set the dx/dy velocity that step() applies, fire the shot, unpause, or restart after the game is
 * over. The UI strings come from TextResourceReader, chosen by the phone locale. The exit command
 * stops the loop and destroys the MIDlet.
 */
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.*;

public class ShooterCanvas extends Canvas implements Runnable, CommandListener {
    private int frameDelay, stageLength, width, height, dx, dy;
    private gradius midlet;
    private Random random = new Random();
    String[] texts;
    int frame, shipX, shipY, shotX, shotY, score, lives;
    int[] enemyX = new int[4], enemyY = new int[4];
    boolean paused, running = true;

    public ShooterCanvas(int frameDelay, int stageLength, int width, int height, gradius midlet) throws IOException {
        this.frameDelay = frameDelay;
        this.stageLength = stageLength;
        this.width = width;
        this.height = height;
        this.midlet = midlet;
        // null gives "NU", so English
        String code = (System.getProperty("microedition.locale") + "  ").substring(0, 2).toUpperCase();
        int language = TextResourceReader.languageCodes.length;
        // Scans down from the last code and stops at index 0 if nothing matches, so index 0 is the
        // fallback; "FR" stops at the index whose code equals "FR".
        while (--language > 0 && !TextResourceReader.languageCodes[language].equals(code)) {
        }
        texts = new TextResourceReader(language).readLines();
        addCommand(new Command(texts[3], Command.EXIT, 1));
        setCommandListener(this);
        newGame();
    }

    private void newGame() {
        shipX = 4;
        shipY = height / 2;
        // A shotX of -99 means no shot is in flight; hits() cannot match it, because enemies
        // re-enter once they pass -8.
        shotX = -99;
        score = frame = 0;
        lives = 3;
        for (int i = 0; i < enemyX.length; i++) {
            enter(i);
        }
    }

    private void enter(int i) {
        // Starts one to two screen widths off the right edge, so enemies arrive staggered.
        enemyX[i] = width + random.nextInt(width);
        enemyY[i] = random.nextInt(height - 8);
    }

    private boolean hits(int i, int x, int y) {
        return Math.abs(enemyX[i] - x) < 8 && Math.abs(enemyY[i] - y) < 8;
    }

    void step() {
        frame++;
        shipX = Math.max(0, Math.min(width - 12, shipX + dx));
        shipY = Math.max(0, Math.min(height - 8, shipY + dy));
        // The shot moves 6 pixels per frame and is cleared once it passes the right edge.
        if (shotX >= 0 && (shotX += 6) > width) {
            shotX = -99;
        }
        for (int i = 0; i < enemyX.length; i++) {
            // Speed rises every stageLength frames: with stageLength 210, frame 420 moves enemies
            // 4 pixels per frame.
            enemyX[i] -= 2 + frame / stageLength;
            // The shot is checked first, so an enemy touching both the shot and the ship only
            // scores.
            if (hits(i, shotX, shotY)) {
                score += 10;
                shotX = -99;
                enter(i);
            } else if (hits(i, shipX, shipY) && lives > 0) {
                lives--;
                enter(i);
            } else if (enemyX[i] < -8) {
                enter(i);
            }
        }
    }

    public void run() {
        while (running) {
            if (!paused && lives > 0) {
                step();
            }
            repaint();
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(0xFFFF00);
        for (int i = 0; i < enemyX.length; i++) {
            g.fillArc(enemyX[i], enemyY[i], 8, 8, 0, 360);
        }
        g.fillTriangle(shipX, shipY, shipX, shipY + 8, shipX + 12, shipY + 4);
        g.fillRect(shotX, shotY, 4, 2);
        g.drawString(texts[0] + " " + score, 2, 0, 0);
        g.drawString("" + lives, width - 10, 0, 0);
        g.drawString(paused ? texts[1] : lives == 0 ? texts[2] : "", width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
    }

    protected void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        // Any key while paused only unpauses and does not move the ship.
        if (paused) {
            paused = false;
        } else if (action != FIRE) {
            // A new direction replaces both components, so only one axis moves at a time.
            dx = action == LEFT ? -3 : action == RIGHT ? 3 : 0;
            dy = action == UP ? -3 : action == DOWN ? 3 : 0;
        } else if (lives == 0) {
            newGame();
        } else if (shotX < 0) {
            shotX = shipX + 12;
            shotY = shipY + 3;
        }
    }

    protected void keyReleased(int keyCode) {
        dx = dy = 0;
    }

    public void requestRedraw() {
        repaint();
    }

    public void enterPause() {
        paused = true;
    }

    public void commandAction(Command c, Displayable d) {
        running = false;
        midlet.destroyApp(true);
    }
}
