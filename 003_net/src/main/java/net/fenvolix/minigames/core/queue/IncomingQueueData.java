package net.fenvolix.minigames.core.queue;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * A games_queue row read for a user: its queue id, to dispose it once handled, and the decoded
 * queue data, which is null when the row's type is unknown or the row cannot be read.
 */
public class IncomingQueueData {

    private final int queueId;
    private final QueueData queueData;

    public IncomingQueueData(int queueId, String content) {
        this.queueId = queueId;
        // Decoded once, at construction; check getQueueData for null before handing the data on.
        this.queueData = QueueService.decodeQueueData(content);
    }

    public int getQueueId() {
        return queueId;
    }

    public QueueData getQueueData() {
        return queueData;
    }
}
