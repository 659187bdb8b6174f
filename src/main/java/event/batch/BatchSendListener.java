/*
 * Callback a batch sender uses to report results and check readiness.
 */
package event.batch;

public interface BatchSendListener {
	
	void onBatchResult(EventBatch batch, boolean success);
	
	boolean isReadyToSend();

}
