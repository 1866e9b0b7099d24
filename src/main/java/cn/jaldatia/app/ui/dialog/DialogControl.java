/*
 * Lets a screen show a wait dialog, with a default, resource or text message, and hide it.
 */
package cn.jaldatia.app.ui.dialog;

public interface DialogControl {
	public WaitDialog showWaitDialog();

	public WaitDialog showWaitDialog(int resid);

	public WaitDialog showWaitDialog(String text);

	public void hideWaitDialog();
}
