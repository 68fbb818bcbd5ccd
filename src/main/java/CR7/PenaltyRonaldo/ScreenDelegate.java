/*
 * Declares one callback, changeView, taking three byte arguments for its implementers.
 */
package CR7.PenaltyRonaldo;

interface ScreenDelegate
{
	public void changeView( byte mode, byte gameType, byte gameMode );
}
