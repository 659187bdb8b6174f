/*
 * Turns a list of row maps into page-sized payload strings for BatchSendQueue. Each nextPayload
 * call joins the value strings from sentIndex onward until a length limit is reached, and advances
 * sentIndex past the rows it consumed. It also caches the page text and its comma-separated IDs,
 * so a retry can resend the page and the result handler can find its rows. Retry and send counters
 * bound how often a page is reposted.
 */
package event.batch;

import app.strings.ConfigLoader;

import java.util.List;
import java.util.Map;

public class EventBatch {
	
	/**
	 * Public so BatchSendQueue can append merged rows to it before paging starts.
	 */
	public List items;
	
	/**
	 * Index of the first row not yet put in a page; rows skipped for lacking a value also count as
	 * consumed.
	 */
	private int sentIndex;
	
	private int retryCount;
	
	public int sequenceNumber;
	
	private String pendingPayload;
	
	private boolean truncated;
	
	private int payloadLength;
	
	private int itemCount;
	
	private int pageIndex;
	
	private String pendingIds;
	
	/**
	 * Limit for the first 100 rows of a page; halved for this batch after an OutOfMemoryError
	 * while appending.
	 */
	private int maxChunkLength = 49152;
	
	/**
	 * Limit for rows after the first 100 of a page, also halved on OutOfMemoryError.
	 */
	private int maxSmallChunkLength = 16384;
	
	private int lastBatchSize;
	
	private int sendCount;

	public EventBatch(List items) {
		this.items = items;
	}
	
	private void reset() {
		itemCount = 0;
		payloadLength = 0;
		lastBatchSize = 0;
		pendingIds = null;
		pendingPayload = null;
	}
	
	/**
	 * Only called right after reset(), so each page starts empty with len 0. With 20000-character
	 * values, row 1 brings len to 20000 and row 2 to 40000; row 3 would reach 60000 ≥ 49152, so
	 * the page holds two rows.
	 */
	@SuppressWarnings("unchecked")
	private String buildPayload() {
		if (hasMoreItems()) {
			int start = sentIndex;
			int len = payloadLength;
			truncated = false;
			
			StringBuilder resultBuilder = new StringBuilder();
			StringBuilder idBuilder = new StringBuilder();
			
			if (pendingIds != null) {
				idBuilder.append(pendingIds);
				pendingIds = null;
			}
			if (pendingPayload != null) {
				resultBuilder.append(pendingPayload);
				pendingPayload = null;
			}
			int i = start;
			for (; i < items.size(); i++) {
				boolean appendSuccess = false;
				Object item = items.get(i);
				if (item instanceof Map) {
					Map row = (Map) item;
					String payload = extractPayload(row);
					
					if (payload != null) {
						if (itemCount++ < 100) {
							// The itemCount >= 2 test always admits the first row of a page, even
							// an oversized one.
							if (payload.length() + len >= maxChunkLength && itemCount >= 2) {
								truncated = true;
								break;
							}
							try {
								resultBuilder.append(payload);
								appendSuccess = true;
							} catch (OutOfMemoryError e) {
								e.printStackTrace();
								System.gc();
								maxChunkLength /= 2;
							}
							// The row that failed is not consumed, since i does not advance, so
							// the next page starts with it.
							if (!appendSuccess) {
								itemCount--;
								truncated = true;
								break;
							}
							
							len += payload.length();
							int itemId = extractId(row);
							idBuilder.append(itemId).append(",");
						} else {
							// Past 100 rows the lower limit is compared against the whole page
							// length, so if the first 100 rows already reach 16384 characters the
							// page ends at row 101.
							if (payload.length() + len >= maxSmallChunkLength) {
								truncated = true;
								break;
							}
							try {
								resultBuilder.append(payload);
								appendSuccess = true;
							} catch (OutOfMemoryError e) {
								e.printStackTrace();
								System.gc();
								maxSmallChunkLength /= 2;
							}
							if (!appendSuccess) {
								itemCount--;
								truncated = true;
								break;
							}
							len += payload.length();
							int itemId = extractId(row);
							idBuilder.append(itemId).append(",");
						}
					}
				}
			}
			pageIndex++;
			// count includes rows skipped for not being a Map or lacking a String value, so those
			// rows are passed over unsent.
			int count = i - start;
			sentIndex += count;
			payloadLength = len;
			lastBatchSize = count;
			pendingIds = idBuilder.toString();
			pendingPayload = resultBuilder.toString();
		}
		return pendingPayload;
	}
	
	private String extractPayload(Map<String, Object> item) {
		if (item != null && item.containsKey(ConfigLoader.COLUMN_VALUE)) {
			final Object valObj = item.get(ConfigLoader.COLUMN_VALUE);
			if (valObj instanceof String) {
				return (String) valObj;
			}
		}
		return null;
	}
	
	private int extractId(Map<String, Object> item) {
		if (item != null && item.containsKey(ConfigLoader.COLUMN_ID)) {
			final Object rawId = item.get(ConfigLoader.COLUMN_ID);
			if (rawId instanceof Integer) {
				return (Integer) rawId;
			}
			// Long IDs are narrowed with intValue; a missing ID or any other type gives -1.
			if (rawId instanceof Long) {
				return ((Long) rawId).intValue();
			}
		}
		return -1;
	}
	
	public String nextPayload() {
		reset();
		try {
			return buildPayload();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			reset();
			// Clearing the rows makes hasMoreItems false, and the null return makes BatchSendQueue
			// drop the batch.
			items.clear();
			System.gc();
		}
		return null;
	}
	
	/**
	 * Used when a batch fails; it lists the last page's IDs, then those of every unpaged row.
	 * Pending "5,6," with rows 7 and 8 left gives "5,6,7,8". With no rows left, "5,6," keeps its
	 * trailing comma for the caller to strip.
	 */
	public String buildIdList() {
		StringBuilder sb = new StringBuilder();
		
		if (items != null) {
			sb.append(pendingIds);
			if (pendingIds.endsWith(",") == false) {
				sb.append(",");
			}
			pendingIds = null;
		}
		
		for (int i = sentIndex; i < items.size(); i++) {
			Object item = items.get(i);
			if (item instanceof Map) {
				Map row = (Map) item;
				int itemId = extractId(row);
				
				sb.append(itemId);
				if (i < items.size() - 1) {
					sb.append(",");
				}
			}
		}
		return sb.toString();
	}
	
	public boolean hasMoreItems() {
		return items != null && sentIndex < items.size();
	}
	
	public int getPayloadLength() {
		return payloadLength;
	}
	
	public int getSentIndex() {
		return sentIndex;
	}
	
	public boolean isTruncated() {
		return truncated;
	}
	
	public boolean canRetry() {
		return retryCount < 3;
	}
	
	public int getRetryCount() {
		return retryCount;
	}
	
	public String getPendingIds() {
		return pendingIds;
	}
	
	public int getLastBatchSize() {
		return lastBatchSize;
	}
	
	public boolean isSentTooOften() {
		return sendCount > 128;
	}
	
	public int getPageIndex() {
		return pageIndex;
	}
	
	public String getPayload() {
		return pendingPayload;
	}
	
	public void resetRetry() {
		retryCount = 0;
	}
	
	public void incSendCount() {
		sendCount++;
	}
	
	public void incRetry() {
		retryCount++;
	}
}
