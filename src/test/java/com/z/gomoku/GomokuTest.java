/*
 * Drives the start screen and the game under Robolectric. click builds the start activity on first
 * use, and play launches GomokuActivity from the intent the start screen fired, then reads its
 * board and stone array. tap clicks cells and drains the main looper, and shown reads the drawable
 * a cell displays.
 */
package com.z.gomoku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GomokuTest {
    GomokuStartActivity start;
    GridView board;
    Chess[] chesses;

    private void click(int id) {
        if (start == null) {
            // The media player shadow needs info registered for the raw music resource before the
            // start activity prepares it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.z.gomoku/" + R.raw.bg_music), new ShadowMediaPlayer.MediaInfo(1000, 0));
            start = Robolectric.buildActivity(GomokuStartActivity.class).setup().get();
        }
        start.findViewById(id).performClick();
    }

    private void play(int button) {
        click(button);
        GomokuActivity game = Robolectric.buildActivity(GomokuActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        board = game.findViewById(R.id.chess_board);
        chesses = ReflectionHelpers.getField(game, "chesses");
    }

    private void tap(int... positions) {
        for (int position : positions)
            board.performItemClick(board.getChildAt(position), position, position);
        // Idling lets the grid refresh and the toast appear before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shown(int position) {
        return shadowOf(((ImageView) board.getChildAt(position)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void musicCheckBoxPlaysStopsAndPlaysAgain() {
        click(R.id.play_music_checkbox);
        MediaPlayer player = ReflectionHelpers.getField(start, "mediaPlayer");
        assertTrue(player.isPlaying() && player.isLooping());
        click(R.id.play_music_checkbox);
        assertFalse(player.isPlaying());
        click(R.id.play_music_checkbox);
        assertTrue(player.isPlaying());
        // recreate destroys the activity, and idling through an empty tap lets it finish, leaving
        // the player in END after release.
        start.recreate();
        tap();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void twoPlayersAlternateUntilFiveInARowWins() {
        play(R.id.vs_human_btn);
        // The repeated 12 is ignored, so white takes 60, 76, 92, 108 and 124, a diagonal stepping
        // 16 cells each move. Black's 12 to 16 span rows 0 and 1 and must not count as five. The
        // closing 17 is refused after the win.
        tap(12, 12, 60, 13, 76, 14, 92, 15, 108, 16, 124, 17);
        assertEquals(R.drawable.black, shown(12));
        assertEquals(R.drawable.white, shown(124));
        assertEquals(0, chesses[17].who);
        assertEquals("White wins!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void computerAnswersEachMoveBlocksFoursAndCompletesFives() {
        play(R.id.single_player_btn);
        tap(112);
        // Black took the centre (row 7, column 7), and the computer answers diagonally at 128.
        assertEquals(R.drawable.white, shown(128));
        for (int i = 0; i < 4; i++)
            chesses[i].who = R.drawable.black;
        tap(200);
        assertEquals(R.drawable.white, chesses[4].who);
        for (int i = 0; i < 4; i++) {
            // White gets four stones on row 5 and black four on row 10. Finishing white's five at
            // 79 scores 5.5, which beats blocking black at 154 with 5.
            chesses[75 + i].who = R.drawable.white;
            chesses[150 + i].who = R.drawable.black;
        }
        tap(210);
        assertEquals(R.drawable.white, chesses[79].who);
        assertEquals("White wins!", ShadowToast.getTextOfLatestToast());
    }
}
