/*
 * Reports the outcome of an SMS charge by fee name, with a status on failure or cancel.
 */
package cn.lorviria.sms;

public interface SMSListener {

	public void smsOK(String feeName);

	public void smsFail(String feeName, int status);

	public void smsCancel(String feeName, int status);
}
