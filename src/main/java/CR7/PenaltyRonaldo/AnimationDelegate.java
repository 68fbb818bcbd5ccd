/*
 * Callback that receives an animation event code and the sprite's id.
 */
package CR7.PenaltyRonaldo;

interface AnimationDelegate {
    public void animationEvent(byte eventID, int animationId);
}
