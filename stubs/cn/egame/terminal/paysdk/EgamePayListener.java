/* Stand-in for the Egame pay SDK's pay listener (the billing service is not here). */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	public void paySuccess(Map<String, String> params);

	public void payFailed(Map<String, String> params, int errorInt);

	public void payCancel(Map<String, String> params);
}
