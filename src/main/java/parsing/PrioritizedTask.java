package parsing;

import java.util.UUID;

/**
 * Runnable task ordered by priority. The default priority is 5.
 */
public abstract class PrioritizedTask implements Runnable, Comparable<PrioritizedTask> {
    private int priority = 5;

    /**
     * The string argument is not used.
     */
    public PrioritizedTask(String str) {
        // The generated values are not kept.
        UUID.randomUUID().toString();
        String.valueOf(System.nanoTime());
    }

    @Override
    public int compareTo(PrioritizedTask prioritizedTask) {
        // A higher priority sorts first; equal priorities compare as 0.
        if (getPriority() < prioritizedTask.getPriority()) {
            return 1;
        }
        return getPriority() == prioritizedTask.getPriority() ? 0 : -1;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
