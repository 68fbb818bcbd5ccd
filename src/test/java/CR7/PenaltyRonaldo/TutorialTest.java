/*
 * Runs the tutorial from the training menu, reading the game's tutorial fields by reflection. Next
 * advances tutorialState through the kick steps, then the test kicks at tutorialTargetX until the
 * target is hit, trying at most three times. In the keeper's step, pausing and resuming through
 * the in-game menu replays step 5 without advancing it. A dive toward the CPU's aim saves the
 * kick, and the last step's Next returns to the main menu with tutorial mode off.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class TutorialTest
{
	@Test
	public void stepsWithTextBoxesThenBackToTheMenu()
	{
		Phone phone = Phone.launch();
		phone.startTraining( 0 ); // Tutorial
		Game game = phone.game();
		assertTrue( (boolean) Phone.field( game, "isTutorialMode" ) );
		// The box sits 16 px above y 384 and its height is read from the game, so the checked
		// pixel lies one row inside its top edge.
		int boxTop = 384 - 16 - (int) Phone.field( game, "tutorialTextboxHeight" );
		assertEquals( 0x515151, phone.pixel( 278, boxTop + 1 ) ); // the spin step's text box

		byte[] steps = { Game.STATE_KICK_DIRECTION_SELECT, Game.STATE_KICK_POWER_SELECT, Game.STATE_KICK_SPIN_SELECT };
		// Each Next sets tutorialState to the step number and moves the game to the matching kick
		// state.
		for( int step = 1; step <= 3; step++ )
		{
			phone.leftSoftKey(); // Next
			phone.untilGame( steps[ step - 1 ] );
			assertEquals( step, (int) Phone.field( game, "tutorialState" ) );
		}
		// The loop stops early once the CPU kick countdown begins, which follows a hit on the
		// target.
		for( int attempt = 0; attempt < 3 && BaseScreen.state != Game.STATE_DEFEND_CPU_KICK_COUNTDOWN; attempt++ )
		{
			phone.untilGame( Game.STATE_KICK_SPIN_SELECT );
			phone.kick( Phone.field( game, "tutorialTargetX" ), 175 ); // at the target
			phone.until( () -> BaseScreen.state == Game.STATE_KICK_SPIN_SELECT || BaseScreen.state == Game.STATE_DEFEND_CPU_KICK_COUNTDOWN, 8000 );
		}
		assertTrue( (boolean) Phone.field( game, "tutorialTargetHit" ) );
		assertEquals( 4, (int) Phone.field( game, "tutorialState" ) ); // the keeper's countdown
		phone.run( 300 );
		phone.leftSoftKey();
		assertEquals( 5, (int) Phone.field( game, "tutorialState" ) );
		// hidden in the keeper's step: the in-game menu, whose Resume plays the step again
		phone.controller.pause();
		assertEquals( Game.STATE_SETTINGS, BaseScreen.state );
		phone.controller.resume();
		phone.untilGame( Game.STATE_SETTINGS );
		phone.tapItem( 0 );
		phone.untilGame( Game.STATE_DEFEND_CPU_KICK_BALL );
		assertEquals( 5, (int) Phone.field( game, "tutorialState" ) );
		for( int step = 6; step <= 7; step++ )
		{
			phone.run( 300 );
			phone.leftSoftKey();
			assertEquals( step, (int) Phone.field( game, "tutorialState" ) );
		}
		phone.untilGame( Game.STATE_DEFEND_CPU_KICK_BALL );
		// a third of the way to the goal, a dive toward the CPU's aim
		phone.until( () -> (long) Phone.field( game, "ballZ" ) >> 8 >= 200, 3000 );
		// A negative direction swipes left from 160 to 100, and any other value swipes right from
		// 160 to 220.
		if( (int) Phone.field( game, "directionSelected" ) < 0 )
			phone.swipe( 160, 300, 130, 300, 100, 300 );
		else
			phone.swipe( 160, 300, 190, 300, 220, 300 );
		DPlayer goalie = Phone.field( game, "goalie" );
		// Waiting for JUMPING confirms that the swipe started a dive.
		phone.until( () -> goalie.getState() == DPlayer.STATE_JUMPING, 1000 );
		phone.until( () -> (int) Phone.field( game, "tutorialState" ) >= 8, 8000 );
		// The save takes the tutorial from step 8 straight to 9, its last step.
		assertEquals( 9, (int) Phone.field( game, "tutorialState" ) ); // saved: the last step
		phone.run( 800 );
		phone.leftSoftKey(); // its Next ends the tutorial
		phone.untilMenu( Menu.STATE_MAINMENU );
		assertFalse( (boolean) Phone.field( game, "isTutorialMode" ) );
	}
}
