/* Stand-in for the Egame pay SDK's exit listener (the billing service is not here). */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

	public void exit();

	public void cancel();
}
