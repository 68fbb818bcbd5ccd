/*
 * Changes two settings, starts a tournament, leaves to the main menu and exits with Back. It then
 * checks the saved record and launches a second activity to confirm that the settings and the
 * tournament come back. The second start reads the record that the first exit wrote, so both
 * halves must run in this order within one test.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class SaveRestoreTest
{
	@Test
	public void exitWritesSettingsAndTournamentAndTheNextStartRestoresThem() throws Exception
	{
		Phone phone = Phone.launch();
		phone.toMainMenu();
		// No record exists yet, so setting 2 still has its default of 1.
		assertEquals( null, new RecordManager().load() ); // first start: defaults
		assertEquals( 1, Menu.getSetting( 2 ) );
		phone.tapItem( 2 );
		phone.untilMenu( Menu.STATE_SETTINGS );
		// With sound off and Hard chosen, the record begins {1,0,2}; bytes 0 and 2 are what
		// getSetting 0 and 2 return after the restore.
		phone.tapItem( 0 ); // sound off
		phone.tapItem( 2 ); // Hard
		phone.key( KeyEvent.KEYCODE_BACK );
		phone.untilMenu( Menu.STATE_MAINMENU );
		phone.playFirstCountry();
		Game game = phone.game();
		byte[][][] board = game.getLeaderBoard();
		byte team2 = game.getTeam2();
		phone.leaveToMainMenu();
		// Back's press exits, before the key would be lifted
		phone.exitWith( () -> phone.main.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) ) );
		assertFalse( MainCanvas.appRunning );
		byte[] record = new RecordManager().load();
		assertNotNull( record );
		assertArrayEquals( new byte[]{ 1, 0, 2 }, java.util.Arrays.copyOf( record, 3 ) );

		// the next start
		phone.controller.pause().stop().destroy();
		// The first exit cleared appRunning; setting it again lets the new launch's loop run.
		MainCanvas.appRunning = true;
		Phone next = Phone.launch();
		next.until( () -> MainCanvas.getActiveScreen() instanceof Menu, 10000 );
		// The new start may open on the language page; if it does, the usual steps take it to the
		// main menu.
		if( Menu.state == Menu.STATE_LANGUAGE )
			next.toMainMenu();
		next.untilMenu( Menu.STATE_MAINMENU );
		assertEquals( 1, Menu.getSetting( 0 ) );
		assertEquals( 2, Menu.getSetting( 2 ) );
		next.tapItem( 0 );
		next.untilMenu( Menu.STATE_CONTINUE );
		next.tapItem( 0 ); // Continue
		next.untilGame( Game.STATE_KICK_SPIN_SELECT );
		Game restored = next.game();
		assertEquals( 0, restored.getTeam1() );
		assertEquals( team2, restored.getTeam2() );
		for( int round = 0; round < board.length; round++ )
			for( int match = 0; match < board[ round ].length; match++ )
				assertArrayEquals( board[ round ][ match ], restored.getLeaderBoard()[ round ][ match ] );
		// The tournament was left before its first kick, so the player's restored score row is all
		// -1.
		assertArrayEquals( new byte[]{ -1, -1, -1, -1, -1 }, restored.getCurrentTeamScores()[ 0 ] );
	}
}
