/*
 * Tests the MolePop game by starting it in a headless MicroEmulator, waiting until its Board
 * canvas is current, then painting boards and feeding them key presses. start must run before the
 * tests; only the drawing test uses the shared shown board, while the others build fresh boards
 * and check pos, target, score and result after each keys call.
 */
import static org.junit.Assert.*;
import javax.microedition.lcdui.*;
import org.junit.*;
import javax.microedition.midlet.MIDlet;
import org.microemu.MIDletBridge;

public class MolePopTest {
    static MolePop.Board shown;

    @BeforeClass public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "MolePop"});
        // Polls up to 100 times at 100 ms, about ten seconds, for the Board; the cast throws if
        // another screen is current then.
        for (int i = 0; i < 100 && !(current() instanceof MolePop.Board); i++) Thread.sleep(100);
        shown = (MolePop.Board) current();
    }
    /**
     * Yields null while no MIDlet has started, so the wait loop keeps polling.
     */
    static Displayable current() { MIDlet m = MIDletBridge.getCurrentMIDlet(); return m == null ? null : Display.getDisplay(m).getCurrent(); }
    /**
     * Presses the codes in order and returns the same board so checks can chain.
     */
    static MolePop.Board keys(MolePop.Board b, int... codes) { for (int k : codes) b.keyPressed(k); return b; }

    @Test public void startDrawsTargetAndCursor() {
        Image img = Image.createImage(shown.getWidth(), shown.getHeight());
        shown.paint(img.getGraphics()); int[] px = new int[1];
        int[][] spots = {{78, 50, 0xFF527B}, {34, 48, 0xFFC356}, {1, 15, 0x253953}};
        // Spot offsets are percentages of unit from the board corner; the mask drops the alpha
        // byte that getRGB returns.
        for (int[] s : spots) { img.getRGB(px, 0, 1, shown.left + s[0] * shown.unit / 100, shown.top + s[1] * shown.unit / 100, 1, 1); assertEquals(s[2], px[0] & 0xFFFFFF); }
    }

    @Test public void movesWrapWithinRowOrColumn() {
        MolePop.Board b = new MolePop.Board();
        // From pos 4, two left moves reach 3 and then wrap to 5; each later check starts where the
        // previous one ended.
        assertEquals(5, keys(b, Canvas.KEY_NUM4, Canvas.KEY_NUM4).pos);
        assertEquals(3, keys(b, Canvas.KEY_NUM6).pos);
        assertEquals(6, keys(b, Canvas.KEY_NUM2, Canvas.KEY_NUM2).pos);
        assertEquals(0, keys(b, Canvas.KEY_NUM8).pos);
        int[][] actions = {{Canvas.LEFT, 2}, {Canvas.UP, 8}, {Canvas.RIGHT, 6}, {Canvas.DOWN, 0}};
        // From 0, left wraps to 2, up to 8, right to 6 and down back to 0.
        for (int[] a : actions) assertEquals(a[1], keys(b, b.getKeyCode(a[0])).pos);
    }

    @Test public void fireScoresHitsAndEndsAfterTwelve() {
        MolePop.Board b = keys(new MolePop.Board(), Canvas.KEY_NUM6, Canvas.KEY_NUM5);
        assertEquals(1, b.score); assertEquals(3, b.target);
        // FIRE at 5 misses target 3, yet the target still advances to 4.
        keys(b, b.getKeyCode(Canvas.FIRE));
        assertEquals(1, b.score); assertEquals(4, b.target);
        keys(b, Canvas.KEY_NUM5);
        assertEquals(8, b.target);
        for (int i = 3; i < 11; i++) keys(b, Canvas.KEY_NUM5);
        assertNull(b.result);
        assertEquals("Done! OK: retry", keys(b, Canvas.KEY_NUM5).result);
    }

    @Test public void fireRestartsOnlyAfterRoundEnds() {
        MolePop.Board b = keys(new MolePop.Board(), Canvas.KEY_NUM6);
        for (int i = 0; i < 12; i++) keys(b, Canvas.KEY_NUM5);
        // Moves still work after the round ends and leave the score at 2.
        keys(b, Canvas.KEY_NUM4, Canvas.KEY_NUM2);
        assertEquals(5, b.pos); assertEquals(2, b.score); assertNotNull(b.result);
        keys(b, Canvas.KEY_NUM5);
        assertNull(b.result); assertEquals(0, b.score); assertEquals(5, b.target); assertEquals(4, b.pos);
    }

    @Test public void otherKeyChangesNothing() {
        MolePop.Board b = keys(new MolePop.Board(), Canvas.KEY_POUND);
        assertEquals(4, b.pos); assertEquals(5, b.target); assertEquals(0, b.score);
    }
}
