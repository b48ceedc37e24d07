package net.fenvolix.minigames.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The answer of a user's data load during pre-login: the load answers once, with
 * {@link #verifyResponse(boolean)} or {@link #disallow(String)}, and the login waits for that
 * answer. Only the first answer counts.
 */
public class WaitingLoader {

    /**
     * Shown to a player whose data could not be loaded.
     */
    public static final String LOAD_FAILED_MESSAGE = "&cFailed to load your data, please try again later.";

    private final CountDownLatch response = new CountDownLatch(1);
    private volatile boolean allowed;
    private volatile String disallowMessage;

    /**
     * Answers whether the data loaded; a failed load refuses the login with {@link #LOAD_FAILED_MESSAGE}.
     */
    public synchronized void verifyResponse(boolean loaded) {
        if (isAnswered()) {
            return;
        }
        allowed = loaded;
        if (!loaded) {
            disallowMessage = Utils.color(LOAD_FAILED_MESSAGE);
        }
        response.countDown();
    }

    /**
     * Refuses the login with the message, its '&' colour codes translated.
     */
    public synchronized void disallow(String message) {
        if (isAnswered()) {
            return;
        }
        allowed = false;
        disallowMessage = Utils.color(message);
        response.countDown();
    }

    /**
     * Blocks until the load answered or the timeout passed.
     *
     * @return whether an answer came
     */
    public boolean waitForResponse(long timeout, TimeUnit unit) throws InterruptedException {
        return response.await(timeout, unit);
    }

    public boolean isAnswered() {
        return response.getCount() == 0;
    }

    /**
     * Whether the login may go on: true only once the load answered that it succeeded.
     */
    public boolean isAllowed() {
        return isAnswered() && allowed;
    }

    /**
     * The message a refused login is kicked with, or null while the login is allowed or unanswered.
     */
    public String getDisallowMessage() {
        return disallowMessage;
    }
}
