/*
 * Starts the MIDlet headless under a French locale, then uses the frame counter to check that the
 * game runs, stops when paused, resumes on a key and halts on exit. It also drives step() directly
 * and reads one text resource.
 */
import javax.microedition.lcdui.*;
import org.junit.*;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import static org.junit.Assert.*;

public class GradiusTest {
    static gradius midlet;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("microedition.locale", "fr");
        Headless.main(new String[] {"--usesystemclassloader", "gradius"});
        midlet = (gradius) MIDletBridge.getCurrentMIDlet();
        Thread.sleep(500);
    }

    /**
     * True if at least one step() ran during the 300 ms wait.
     */
    static boolean advances(ShooterCanvas game) throws Exception {
        int frame = game.frame;
        Thread.sleep(300);
        return game.frame > frame;
    }

    @Test
    public void midletShowsGameInPhoneLanguagePausesAndExits() throws Exception {
        ShooterCanvas game = (ShooterCanvas) Display.getDisplay(midlet).getCurrent();
        assertEquals("Quitter", game.texts[3]);
        assertTrue(advances(game));
        midlet.pauseApp();
        assertFalse(advances(game));
        game.keyPressed(Canvas.KEY_NUM5);
        assertTrue(advances(game));
        game.commandAction(null, game);
        assertFalse(advances(game));
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void hitsScoreOrCostLives() throws Exception {
        ShooterCanvas game = new ShooterCanvas(75, 210, 176, 208, midlet);
        int fire = game.getKeyCode(Canvas.FIRE);
        game.shipY = 0;
        game.keyPressed(fire);
        // Traced: shotX is 16 and becomes 22 after moving, enemy 0 moves to 20 and is hit (score
        // 10); enemy 1 reaches x 2 beside the ship at 4, so lives drops from 1 to 0; enemy 2 no
        // longer costs a life.
        game.enemyX = new int[] {game.shotX + 6, game.shipX, game.shipX};
        game.enemyY = new int[3];
        game.lives = 1;
        game.step();
        assertEquals(10, game.score);
        // With no lives left, fire restarts: lives go back to 3 and frame to 0.
        game.keyPressed(fire);
        assertEquals(3, game.lives);
        assertEquals(0, game.frame);
    }

    @Test(timeout = 9000)
    public void readerSkipsHashLinesAndCarriageReturns() throws Exception {
        assertArrayEquals(new String[] {"#b", " ", "c"}, new TextResourceReader(5).readLines());
    }
}
