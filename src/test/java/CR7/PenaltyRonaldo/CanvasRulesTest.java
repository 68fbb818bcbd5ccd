/*
 * Tests MainCanvas without its loop: Phone.host sets up the activity, and a new MainCanvas finds
 * no record, so settings start at their defaults. One test saves a game mid-tournament and reads
 * the record back both byte by byte and through loadRMS; the others check key codes against inputs
 * and touch points against item rectangles.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class CanvasRulesTest
{
	private MainCanvas canvas;

	@Before
	public void setUp()
	{
		Phone.host();
		canvas = new MainCanvas(); // no record yet: default settings
	}

	@Test
	public void saveWritesTheLayoutThatLoadReadsBack() throws Exception
	{
		assertArrayEquals( new byte[]{ 0, 0, 1 }, Menu.saved_settings );
		// The default third setting 1 becomes 2 here, which record[2] checks below.
		Menu.toggleSetting( 2 ); // Hard
		Game game = new Game();
		Phone.set( game, "team1", (byte) 3 );
		Phone.call( game, "generateLeaderBoard" );
		Phone.set( game, "team2", game.getLeaderBoard()[ 0 ][ 0 ][ 0 ] == 3 ? game.getLeaderBoard()[ 0 ][ 0 ][ 1 ] : game.getLeaderBoard()[ 0 ][ 0 ][ 0 ] );
		Phone.set( game, "currentKick", 2 );
		Phone.set( game, "isLastKickedGoal", true );
		Phone.set( game, "currentCPUScore", 1 );
		Phone.set( game, "currentPlayerScore", 2 );
		byte[][] scores = { { 1, 1, -1, -1, -1 }, { 0, 1, -1, -1, -1 } };
		Phone.set( game, "currentTeamScores", scores );
		// The game is saved from the menu state, with the kick result screen as where play was
		// left.
		game.stateLastLeftAt = Game.STATE_KICK_GOAL_OR_NOGOAL;
		BaseScreen.state = Game.STATE_MENU;
		MainCanvas.game = game;
		MainCanvas.saveRMS();

		byte[] record = new RecordManager().load();
		// The sum follows the record's sections in the order read below: three setting bytes, an
		// int, 30 skipped bytes, three bytes for the teams and state, five ints and 10 bytes.
		assertEquals( 3 + 4 + 30 + 3 + 5 * 4 + 10, record.length );
		DataInputStream in = new DataInputStream( new ByteArrayInputStream( record ) );
		assertEquals( 2, record[ 2 ] );
		in.skipBytes( 3 );
		assertEquals( 999, in.readInt() );
		in.skipBytes( 30 );
		assertEquals( 3, in.readByte() );
		assertEquals( game.getTeam2(), in.readByte() );
		assertEquals( Game.STATE_KICK_GOAL_OR_NOGOAL, in.readByte() );
		assertEquals( 0, in.readInt() );
		assertEquals( 2, in.readInt() );
		assertEquals( 1, in.readInt() );

		// Clearing the game and the settings makes every value checked next come from the record.
		MainCanvas.game = null;
		Menu.setDefaultSettings();
		canvas.loadRMS();
		Game loaded = MainCanvas.game;
		assertEquals( 2, Menu.getSetting( 2 ) );
		assertEquals( 3, loaded.getTeam1() );
		assertEquals( game.getTeam2(), loaded.getTeam2() );
		assertEquals( Game.STATE_KICK_GOAL_OR_NOGOAL, loaded.stateLastLeftAt );
		assertEquals( 2, loaded.getCurrentKick() );
		assertEquals( 2, loaded.getCurrentPlayerScore() );
		assertEquals( 1, loaded.getCurrentCPUScore() );
		assertEquals( true, loaded.getLastKickGoal() );
		assertArrayEquals( scores[ 0 ], loaded.getCurrentTeamScores()[ 0 ] );
		assertArrayEquals( scores[ 1 ], loaded.getCurrentTeamScores()[ 1 ] );
		for( int round = 0; round < 4; round++ )
			for( int match = 0; match < Game.groupMatches[ round ]; match++ )
				assertArrayEquals( game.getLeaderBoard()[ round ][ match ], loaded.getLeaderBoard()[ round ][ match ] );

		// a round that was lost is not resumed, and no game leaves none to load
		new RecordManager().save( Phone.tournament( new byte[]{ 1, 1, 0 }, Game.STATE_ROUND_LOST, 0, 5, false, 3, 1, scores ) );
		// The lost-round record still yields a game, but one with no bracket.
		canvas.loadRMS();
		assertNull( MainCanvas.game.getLeaderBoard() );
		MainCanvas.game = null;
		// Saving with no game keeps the settings that the previous load set, as the last assertion
		// shows.
		MainCanvas.saveRMS();
		canvas.loadRMS();
		assertNull( MainCanvas.game );
		assertArrayEquals( new byte[]{ 1, 1, 0 }, Menu.saved_settings );
	}

	private int input( int keyCode )
	{
		// getInput is private and is reached by reflection through Phone.call.
		return Phone.call( canvas, "getInput", keyCode );
	}

	@Test
	public void keysMapToInputs()
	{
		assertEquals( 0, input( -6 ) ); // left soft key
		assertEquals( 3, input( -7 ) ); // right soft key, Back
		assertEquals( 20, input( -9 ) );
		assertEquals( 1, input( 9 ) ); // 2: up
		assertEquals( 2, input( 11 ) ); // 4: left
		assertEquals( -8, input( 12 ) ); // 5: fire
		assertEquals( 5, input( 13 ) ); // 6: right
		assertEquals( 6, input( 15 ) ); // 8: down
		assertEquals( 33, input( 8 ) );
		assertEquals( 48, input( 17 ) );
		assertEquals( 35, input( 18 ) );
		assertEquals( 199, input( 40 ) );
	}

	@Test
	public void touchesHitTheFirstItemWhoseAreaHoldsThem()
	{
		// Each entry is x, y, width, height, with both edges inside: item 0 spans 10 to 30, item 1
		// spans 25 to 45, so 46 misses.
		Globals.touchableItems = new int[][]{ { 10, 10, 20, 20 }, { 25, 25, 20, 20 } };
		assertEquals( 0, canvas.checkTouchableItems( 10, 10 ) );
		assertEquals( 0, canvas.checkTouchableItems( 30, 30 ) ); // edges count, and the first wins
		assertEquals( 1, canvas.checkTouchableItems( 31, 31 ) );
		assertEquals( 1, canvas.checkTouchableItems( 45, 45 ) );
		assertEquals( -1, canvas.checkTouchableItems( 46, 45 ) );
		assertEquals( -1, canvas.checkTouchableItems( 9, 15 ) );
	}
}
