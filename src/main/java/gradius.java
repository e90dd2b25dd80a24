/*
 * MIDlet that reads the screen size from a throwaway canvas and builds the game canvas with it. On
 * the first start it shows that canvas and runs it on its own thread.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class gradius extends MIDlet {
    private Display display;
    private ShooterCanvas game;
    private int width, height;
    private boolean started = false;
    private Thread gameThread;

    public gradius() throws Exception {
        // throwaway canvas, only used to query the screen size
        Canvas dummyCanvas = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        width = dummyCanvas.getWidth();
        height = dummyCanvas.getHeight();

        game = new ShooterCanvas(75, 210, width, height, this);
        display = Display.getDisplay(this);
    }

    public void startApp() {
        // startApp runs again when the app resumes after a pause. The flag keeps it from starting
        // a second game thread.
        if (!started) {
            try {
                started = true;
                display.setCurrent(game);
                gameThread = new Thread(game);
                gameThread.start();
            } catch (Exception e) {
            }
        }
    }

    public void pauseApp() {
        // The canvas is asked to redraw and enter its pause state before the platform is told the
        // app is paused.
        game.requestRedraw();
        game.enterPause();
        notifyPaused();
    }

    public void destroyApp(boolean unconditional) {
        gameThread = null;
        notifyDestroyed();
    }
}
