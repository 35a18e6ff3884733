/*
 * Drives the IndianPoker MIDlet through MicroEmulator's windowless launcher with JUnit, pressing
 * keys and reading GameCanvas fields to check menus, dealing, betting, showdowns, scoring, sound
 * and saving. startPhone runs once: it swaps the AlertType constants for recorders, boots the
 * emulator and adds the game to the launcher. Before each test, startGame exits any running game
 * and relaunches it, so every test begins at the main menu with an empty sound list. Keys go in
 * through the display access, and reads or direct calls into the canvas go through onPhone, so the
 * tests see state only after the game's event thread has handled what came before.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletEntry;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

/**
 * The jobs of ../shared/JOBS.md, played on MicroEmulator's windowless phone: each test starts
 * IndianPoker anew from the emulator's launcher and presses the keys that GameCanvas reads.
 */
public class IndianPokerTest {

    /**
     * The codes come from GameCanvas itself, so a press always matches what the canvas compares
     * against.
     */
    static final int UP = GameCanvas.upKey, DOWN = GameCanvas.downKey, SELECT = GameCanvas.selectKey,
            LEFT_SOFT = GameCanvas.leftSoftKey, RIGHT_SOFT = GameCanvas.rightSoftKey;

    /** The AlertType sounds the game played: MicroEmulator's own AlertType plays nothing. */
    static final List<String> sounds = new Vector<String>();

    /**
     * Records its constant's name instead of playing anything; returning true reports the sound as
     * played.
     */
    static class Sound extends AlertType {
        final String name;
        Sound(String name) { this.name = name; }
        public boolean playSound(Display display) { sounds.add(name); return true; }
    }

    /**
     * c is the canvas of the game now running and is replaced by each relaunch; firstState is the
     * canvas state read right after launch, before the splash has ended.
     */
    GameCanvas c;
    int firstState;

    @BeforeClass
    public static void startPhone() throws Exception {
        // The AlertType constants are static final, so plain reflection cannot set them; Unsafe
        // writes each Sound straight into the class's static slot, before the emulator and game
        // start using the constants.
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        for (String name : new String[] {"INFO", "ALARM", "ERROR", "WARNING", "CONFIRMATION"}) {
            Field type = AlertType.class.getField(name);
            unsafe.putObject(unsafe.staticFieldBase(type), unsafe.staticFieldOffset(type), new Sound(name));
        }
        // The system class loader makes the game's classes the same ones this class links against,
        // so the instanceof checks and the casts to IndianPoker and GameCanvas hold.
        Headless.main(new String[] {"--usesystemclassloader", "IndianPoker"});
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof IndianPoker);
        // The added launcher entry is what relaunch's SELECT starts after a game has ended.
        Launcher.addMIDletEntry(new MIDletEntry("Indian Poker", IndianPoker.class));
    }

    /** Ends the running game, starts it again from the launcher and waits for the main menu. */
    @Before
    public void startGame() throws Exception {
        if (MIDletBridge.getCurrentMIDlet() instanceof IndianPoker) {
            IndianPoker old = (IndianPoker) MIDletBridge.getCurrentMIDlet();
            // Exiting must run on the event thread; afterwards the launcher becomes current again,
            // which relaunch waits for.
            onPhone(() -> { old.exitMIDlet(); return null; });
        }
        relaunch();
        // Read before the main-menu wait, so the splash test can still see the first state.
        firstState = c.gamestate;
        waitFor(() -> c.gamestate == GameCanvas.gameState_MainMenu);
        sounds.clear();
    }

    void relaunch() throws Exception {
        // All three must hold, or the SELECT would reach no screen and start nothing.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher
                && MIDletBridge.getMIDletAccess().getDisplayAccess() != null
                && MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() != null);
        // Uses key, not press: press would queue its check on the MIDlet that is being replaced.
        key(SELECT);
        // The canvas is checked as well, since the MIDlet can be current before its canvas field
        // is set.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof IndianPoker
                && ((IndianPoker) MIDletBridge.getCurrentMIDlet()).canvas != null);
        c = ((IndianPoker) MIDletBridge.getCurrentMIDlet()).canvas;
    }

    /** Runs on the phone's event thread, between two repaints, as key presses do. */
    <T> T onPhone(Callable<T> call) throws Exception {
        // Slot 0 holds the result and slot 1 any throwable; an array is needed because the lambda
        // can only capture effectively final locals.
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
            try { result[0] = call.call(); } catch (Throwable t) { result[1] = t; }
            done.countDown();
        });
        // Fails after 10 seconds if the event thread is stuck.
        assertTrue("the phone did not answer", done.await(10, TimeUnit.SECONDS));
        // Rethrowing here turns a failure on the phone thread into a failure of the test.
        if (result[1] != null) throw new AssertionError(result[1]);
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /** Presses the keys and waits until the game has handled them. */
    void press(int... keys) throws Exception {
        for (int key : keys) {
            key(key);
            // The empty task is queued after the key's events on the same thread, so when it
            // returns the game has handled the key.
            onPhone(() -> null);
        }
    }

    /** Presses a key without waiting for it, as for a key that ends or starts a MIDlet. */
    static void key(int key) {
        // Goes to whichever MIDlet is current, called from the test thread.
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(key);
        display.keyReleased(key);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and fails once 20 seconds have passed without the condition holding.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Main menu, New game, the player menu's entry for that many players: the table opens. */
    void deal(int players) throws Exception {
        press(SELECT);
        // The player entries step by two, so one DOWN per two players beyond two: deal(4) presses
        // DOWN once (n=2), and deal(8) presses it three times (n=2, 4, 6).
        for (int n = 2; n < players; n += 2) press(DOWN);
        press(SELECT);
        assertEquals(GameCanvas.gameState_GamePlayScreen, c.gamestate);
    }

    /** Bet menu, down to Show (a blind player at a table of two), select; waits for the result. */
    void show() throws Exception {
        press(RIGHT_SOFT, DOWN, DOWN, DOWN);
        assertEquals(4, c.ingameoption);
        press(SELECT);
        // Winner stays -2 until a showdown decides it; -1 is a draw.
        waitFor(() -> c.Winner > -2);
    }

    /**
     * Cards are coded as suit times 100 plus rank, suit 1 to 4 and rank 2 to 14, for example 314
     * for suit 3, rank 14.
     */
    void setCards(int player, int c1, int c2, int c3) throws Exception {
        onPhone(() -> { c.pCards[player] = new int[] {c1, c2, c3}; return null; });
    }

    @Test
    public void startShowsTheSplashThenTheMainMenu() throws Exception {
        assertEquals(1, firstState);
        assertEquals(31, c.splashCounter);
        int frame = c.counter;
        waitFor(() -> c.counter != frame);
        IndianPoker midlet = (IndianPoker) MIDletBridge.getCurrentMIDlet();
        // A pause and resume on the phone thread must keep the same canvas, which the next
        // assertion checks.
        onPhone(() -> { MIDletBridge.getMIDletAccess().pauseApp(); MIDletBridge.getMIDletAccess().startApp(); return null; });
        assertTrue("a resumed game goes on with its canvas", c == midlet.canvas);
        // The anonymous subclass reports no double buffering, and the pixel at (175, 207), the
        // bottom-right of a 176x208 image, is masked to its RGB bits without alpha.
        int corner = onPhone(() -> { // a phone whose canvas is not double buffered: the splash fills its 176x208
            GameCanvas unbuffered = new GameCanvas(midlet) { public boolean isDoubleBuffered() { return false; } };
            Image screen = Image.createImage(176, 208);
            unbuffered.paint(screen.getGraphics());
            int[] rgb = new int[1];
            screen.getRGB(rgb, 0, 1, 175, 207, 1, 1);
            return rgb[0] & 0xffffff;
        });
        assertEquals("the splash's green reaches the far corner", 0x0a5a28, corner);
    }

    @Test
    public void mainMenuMovesWrapsAndOpensTheScore() throws Exception {
        press(UP);
        // From the top entry, UP wraps to index 4, and three DOWNs go 4, 0, 1, 2: five entries,
        // with entry 2 opening the score.
        assertEquals(4, c.mCntr1);
        press(DOWN, DOWN, DOWN);
        assertEquals(2, c.mCntr1);
        press(SELECT);
        assertEquals(GameCanvas.gameState_See_Your_Score, c.gamestate);
    }

    @Test
    public void newGameDealsThreeDistinctCardsToEachPlayer() throws Exception {
        press(SELECT);
        assertEquals(GameCanvas.gameState_PlayerMenu, c.gamestate);
        // UP wraps the player menu to its last entry, the table of eight.
        press(UP, SELECT);
        assertEquals(8, c.TotalPlayerNum);
        Set<Integer> cards = new HashSet<Integer>();
        for (int[] hand : c.pCards) {
            for (int card : hand) {
                assertTrue(card / 100 >= 1 && card / 100 <= 4 && card % 100 >= 2 && card % 100 <= 14);
                cards.add(card);
            }
            assertTrue("sorted high to low", hand[0] % 100 >= hand[1] % 100 && hand[1] % 100 >= hand[2] % 100);
        }
        // Eight players with three cards each make 24, so a set of 24 means no card was dealt
        // twice.
        assertEquals(24, cards.size());
    }

    @Test
    public void yourTurnChaalSeeAndRaise() throws Exception {
        deal(2);
        int money = c.pMoney[0];
        press(RIGHT_SOFT);
        assertEquals(GameCanvas.gameState_BetOptionMenu, c.gamestate);
        // SELECT on the bet menu's first entry pays one unit while the player is blind.
        press(SELECT);
        assertEquals(money - 1, c.pMoney[0]);
        waitFor(() -> c.whoseturn == 0);
        // SELECT on the game screen opens the bet menu as RIGHT_SOFT does, and two DOWNs reach the
        // entry that turns playStatus to 1.
        press(SELECT, DOWN, DOWN, SELECT);
        assertEquals(1, c.playStatus[0]);
        waitFor(() -> c.playStatus_Anim == 32);
        int wager = c.cWager;
        press(SELECT, DOWN, SELECT);
        assertEquals(wager + 1, c.cWager);
        // A seen player's raise costs twice the new wager: with a wager of 2 it becomes 3, and 6
        // more leaves the seat.
        assertEquals(money - 1 - 2 * (wager + 1), c.pMoney[0]);
    }

    @Test
    public void computerPlayersBetUntilYourTurnComesBack() throws Exception {
        deal(4);
        // Opens the bet menu and takes its first entry, handing the turn to the three computer
        // seats.
        press(SELECT, SELECT);
        waitFor(() -> c.whoseturn == 0);
        for (int p = 1; p < 4; p++) assertTrue("player " + p + " paid", c.pMoney[p] < 100);
        assertTrue(c.potValue >= 4);
        // Sets seat 1 back to blind, gives it the turn and sets the counters so that its random
        // choice comes out 3, then calls computerMove on the phone thread.
        int[] paid = onPhone(() -> { // a blind seat whose random choice is 3 sees its cards
            c.playStatus[1] = 0;
            c.whoseturn = 1;
            c.counter = 0; c.counter2 = 1; c.counter3 = 0;
            int money = c.pMoney[1], pot = c.potValue;
            c.computerMove();
            return new int[] {money - c.pMoney[1], c.potValue - pot, c.playStatus[1]};
        });
        // Seeing costs twice cWager, the same amount goes into the pot, and the seat's playStatus
        // becomes 1.
        assertArrayEquals("it pays for seeing once", new int[] {2 * c.cWager, 2 * c.cWager, 1}, paid);
    }

    @Test
    public void showdownPaysTheWinnerAndCounts() throws Exception {
        deal(2);
        int games = c.totalPlayedGames, wins = c.totalWins, money0 = c.pMoney[0], money1 = c.pMoney[1];
        show();
        assertTrue(c.Winner >= -1 && c.Winner <= 1);
        assertEquals(games + 1, c.totalPlayedGames);
        // totalWins rises unless seat 1 won, so a draw counts as a win.
        assertEquals(wins + (c.Winner == 1 ? 0 : 1), c.totalWins);
        // If seat 0 wins, both balances are unchanged; otherwise one unit has moved from seat 0 to
        // seat 1.
        int[] money = c.Winner == 0 ? new int[] {money0, money1} : new int[] {money0 - 1, money1 + 1};
        assertArrayEquals(money, new int[] {c.pMoney[0], c.pMoney[1]});
        assertEquals(3, c.playStatus[0]);
        assertEquals(3, c.playStatus[1]);
    }

    @Test
    public void drawnShowdownSplitsThePotAndCountsTheGame() throws Exception {
        deal(2);
        // Both hands are ace, king and jack in mixed suits, neither a sequence nor one colour, so
        // they tie.
        setCards(0, 114, 213, 111);
        setCards(1, 314, 413, 211);
        int games = c.totalPlayedGames, wins = c.totalWins;
        press(SELECT, SELECT);
        waitFor(() -> c.whoseturn == 0);
        int pot = c.potValue, money0 = c.pMoney[0], money1 = c.pMoney[1];
        show();
        assertEquals(-1, c.Winner);
        assertEquals(games + 1, c.totalPlayedGames);
        assertEquals(wins + 1, c.totalWins);
        // Show costs seat 0 one unit; the pot then holds pot+1, seat 0 gets (pot+1)/2 and seat 1
        // the rest. With pot 4 that is 5: seat 0 gets 2 and seat 1 gets 3.
        assertEquals(money0 - 1 + (pot + 1) / 2, c.pMoney[0]);
        assertEquals(money1 + (pot + 1) - (pot + 1) / 2, c.pMoney[1]);
    }

    @Test
    public void playAgainDealsAnewOrGoesBackToTheMainMenu() throws Exception {
        deal(2);
        // The in-game menu's first entry resumes play.
        press(LEFT_SOFT, SELECT);
        show();
        press(SELECT);
        assertEquals(GameCanvas.gameState_Play_Again, c.gamestate);
        press(SELECT);
        assertEquals(GameCanvas.gameState_GamePlayScreen, c.gamestate);
        assertEquals(-2, c.Winner);
        assertEquals(0, c.potValue);
        assertTrue(c.pCards[0][0] > 0 && c.pCards[1][0] > 0);
        show();
        // SELECT moves to the play-again screen, and its second entry leads back to the main menu.
        press(SELECT, DOWN, SELECT);
        assertEquals(GameCanvas.gameState_MainMenu, c.gamestate);
        // Entry 2 opens the score, and RIGHT_SOFT must lead back to the main menu, not the in-game
        // menu.
        press(DOWN, DOWN, SELECT, RIGHT_SOFT);
        assertEquals("the score screen goes back to the main menu", GameCanvas.gameState_MainMenu, c.gamestate);
    }

    @Test
    public void newGameFromTheInGameMenuForgetsTheLastShowdown() throws Exception {
        deal(2);
        // Sets the compared seats to 2 and 3; a new game of two from the in-game menu must reset
        // them to 0 and 1 before the showdown.
        onPhone(() -> { c.opp1 = 2; c.opp2 = 3; return null; }); // as a showdown of two computers at 4 leaves them
        press(LEFT_SOFT, DOWN, SELECT, SELECT);
        show();
        assertEquals(0, c.opp1);
        assertEquals(1, c.opp2);
    }

    @Test
    public void outOfMoneyTheBankLendsAHundred() throws Exception {
        deal(2);
        // With one unit left, the blind bet leaves nothing, which opens the lose-money screen;
        // SELECT there sets the balance back to 100 and play goes on.
        onPhone(() -> { c.pMoney[0] = 1; return null; });
        press(SELECT, SELECT);
        assertEquals(GameCanvas.gameState_GameOver_LoseMoney, c.gamestate);
        press(SELECT);
        assertEquals(100, c.pMoney[0]);
        assertEquals(GameCanvas.gameState_GamePlayScreen, c.gamestate);
    }

    @Test
    public void inGameMenuResumesAndReturnsFromItsScreens() throws Exception {
        deal(2);
        press(LEFT_SOFT);
        assertEquals(GameCanvas.gameState_GamePlayMenu, c.gamestate);
        press(SELECT);
        assertEquals(GameCanvas.gameState_GamePlayScreen, c.gamestate);
        // UP from the first entry wraps to index 5, so the in-game menu has six entries; two more
        // UPs reach entry 3, the score.
        press(LEFT_SOFT, UP);
        assertEquals(5, c.mCntr1);
        press(UP, UP, SELECT);
        assertEquals(GameCanvas.gameState_See_Your_Score, c.gamestate);
        press(RIGHT_SOFT);
        assertEquals(GameCanvas.gameState_GamePlayMenu, c.gamestate);
    }

    @Test
    public void helpShowsRulesSettingsAndControls() throws Exception {
        press(DOWN, SELECT);
        assertEquals(GameCanvas.gameState_HelpMenu, c.gamestate);
        press(SELECT);
        assertEquals(GameCanvas.gameState_RulesHelp, c.gamestate);
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // The key is held down without release, so the rules page keeps scrolling until pager
        // reaches -20 or below.
        display.keyPressed(DOWN);
        waitFor(() -> c.pager <= -20);
        display.keyReleased(DOWN);
        // After release, one more frame must leave pager unchanged; leaving the page resets it to
        // 0.
        int pager = onPhone(() -> c.pager), frame = c.counter;
        waitFor(() -> c.counter != frame);
        assertEquals("scrolling stops when the key is let go", pager, c.pager);
        press(RIGHT_SOFT);
        assertEquals(GameCanvas.gameState_HelpMenu, c.gamestate);
        assertEquals(0, c.pager);
        // The second help entry opens the settings, where UP toggles playSound, here to 1.
        press(DOWN, SELECT, UP);
        assertEquals(GameCanvas.gameState_Setting, c.gamestate);
        assertEquals(1, c.playSound);
        press(LEFT_SOFT, DOWN, SELECT);
        assertEquals(GameCanvas.gameState_Controls, c.gamestate);
        press(RIGHT_SOFT, RIGHT_SOFT);
        assertEquals(GameCanvas.gameState_MainMenu, c.gamestate);
    }

    @Test
    public void aboutOpensAndCloses() throws Exception {
        press(UP, UP, SELECT);
        assertEquals(GameCanvas.gameState_About, c.gamestate);
        press(LEFT_SOFT);
        assertEquals(GameCanvas.gameState_MainMenu, c.gamestate);
    }

    @Test
    public void soundPlaysUntilTurnedOffInSettings() throws Exception {
        deal(2);
        show();
        // These six sounds were recorded, in this order, across one deal and one showdown.
        assertEquals(Arrays.asList("CONFIRMATION", "CONFIRMATION", "CONFIRMATION", "CONFIRMATION", "INFO", "ALARM"),
                sounds);
        // Goes from the result through play again to the main menu, on to the help menu and the
        // settings, where UP switches sound off; after that, the same menu moves record nothing.
        press(SELECT, DOWN, SELECT, DOWN, SELECT, DOWN, SELECT, UP);
        sounds.clear();
        press(RIGHT_SOFT, RIGHT_SOFT, SELECT);
        assertEquals(GameCanvas.gameState_HelpMenu, c.gamestate);
        assertEquals(Arrays.asList(), sounds);
    }

    @Test
    public void exitSavesTheScoreAndTheNextStartReadsItBack() throws Exception {
        deal(2);
        show();
        int games = c.totalPlayedGames, wins = c.totalWins, money = c.pMoney[0];
        // The in-game menu's last entry exits; key is used because the MIDlet ends and control
        // returns to the launcher.
        press(LEFT_SOFT, UP);
        key(SELECT);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        // The game saves the score in this record store as three records, which the next start
        // reads back.
        RecordStore store = RecordStore.openRecordStore("tpatti60", false);
        assertEquals(3, store.getNumRecords());
        store.closeRecordStore();
        relaunch();
        assertEquals(games, c.totalPlayedGames);
        assertEquals(wins, c.totalWins);
        assertEquals(money, c.pMoney[0]);
        waitFor(() -> c.gamestate == GameCanvas.gameState_MainMenu);
        // RIGHT_SOFT on the main menu exits the game, leaving the launcher current for the next
        // test.
        key(RIGHT_SOFT);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void betMenuOffersPackOnlyOnceSeenAndShowOnlyToTheLastTwo() throws Exception {
        deal(4);
        // At a table of four, the blind cursor goes from 1 to 3, skipping Pack (2), then wraps to
        // 0, skipping Show (4).
        press(RIGHT_SOFT, DOWN, DOWN);
        assertEquals("pack is skipped while blind", 3, c.ingameoption);
        press(DOWN);
        assertEquals("show is skipped at a table of four", 0, c.ingameoption);
        press(SELECT);
        waitFor(() -> c.whoseturn == 0);
        press(LEFT_SOFT, DOWN, SELECT, UP, SELECT); // in-game menu, New game, two players
        press(RIGHT_SOFT, DOWN, DOWN, SELECT);
        waitFor(() -> c.playStatus_Anim == 32);
        // Once the player has seen at a table of two, Pack becomes entry 2; packing sets
        // playStatus 2 and gives the game to seat 1.
        press(RIGHT_SOFT, DOWN, DOWN);
        assertEquals(2, c.ingameoption);
        press(SELECT);
        waitFor(() -> c.Winner > -2);
        assertEquals(2, c.playStatus[0]);
        assertEquals(1, c.Winner);
    }

    @Test
    public void raiseStopsAtTen() throws Exception {
        deal(2);
        // With cWager at 10, a blind raise leaves it at 10 and costs one wager, 10.
        onPhone(() -> { c.cWager = 10; return null; });
        int money = c.pMoney[0];
        press(RIGHT_SOFT, DOWN, SELECT);
        assertEquals(10, c.cWager);
        assertEquals(money - 10, c.pMoney[0]);
    }

    @Test
    public void cardTypeRanksEveryHand() throws Exception {
        // In order: three of a kind; three in sequence in one suit; ace-two-three in one suit,
        // where the ace counts low; a mixed-suit sequence; ace-two-three in mixed suits; one suit
        // with no sequence; a pair; nothing.
        int[] ranks = onPhone(() -> new int[] {
                c.cardType(105, 205, 305), c.cardType(107, 108, 109), c.cardType(202, 203, 214),
                c.cardType(107, 208, 109), c.cardType(302, 403, 114), c.cardType(302, 309, 313),
                c.cardType(104, 204, 111), c.cardType(102, 209, 313)});
        assertArrayEquals(new int[] {GameCanvas.trail, GameCanvas.pureSequence, GameCanvas.pureSequence,
                GameCanvas.runCard, GameCanvas.runCard, GameCanvas.colorCard, GameCanvas.onePair,
                GameCanvas.highCard}, ranks);
    }

    @Test
    public void whoWinsByRankThenHighCardsThenPairAndKicker() throws Exception {
        // Rank decides first, then the highest card, then the next; pairs compare the paired rank,
        // then the kicker (2 against 3 here). Equal ranks draw whatever the suits.
        assertEquals("pair beats high card", 1, winner(new int[] {114, 213, 311}, new int[] {105, 205, 302}));
        assertEquals("higher top card", 0, winner(new int[] {114, 213, 311}, new int[] {113, 212, 310}));
        assertEquals("equal tops, next card", 1, winner(new int[] {114, 209, 302}, new int[] {214, 210, 303}));
        assertEquals("higher pair", 0, winner(new int[] {109, 209, 302}, new int[] {114, 208, 308}));
        assertEquals("same pair, kicker", 1, winner(new int[] {109, 209, 302}, new int[] {309, 409, 303}));
        assertEquals("draw", -1, winner(new int[] {114, 213, 311}, new int[] {214, 313, 411}));
    }

    /**
     * Sets the hands of seats 0 and 1 on the phone thread and returns whoWins for them: 0 or 1 for
     * the winning seat, -1 for a draw.
     */
    int winner(int[] hand0, int[] hand1) throws Exception {
        return onPhone(() -> {
            c.pCards[0] = hand0;
            c.pCards[1] = hand1;
            return c.whoWins(0, 1);
        });
    }
}
