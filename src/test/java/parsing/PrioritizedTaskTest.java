package parsing;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PrioritizedTaskTest {
    /**
     * run() is empty because only the priority matters for ordering.
     */
    private static PrioritizedTask task(int priority) {
        PrioritizedTask task = new PrioritizedTask("task") {
            @Override
            public void run() {
            }
        };
        task.setPriority(priority);
        return task;
    }

    @Test
    public void higherPrioritySortsFirstAndTiesCompareEqual() {
        PrioritizedTask low = task(1), mid = task(5), high = task(9), midToo = task(5);
        List<PrioritizedTask> tasks = new ArrayList<>(Arrays.asList(low, mid, high, midToo));
        // Collections.sort is stable, so mid and midToo, which have equal priority, keep their
        // input order.
        Collections.sort(tasks);

        assertEquals(Arrays.asList(high, mid, midToo, low), tasks);
        assertEquals(0, mid.compareTo(midToo));
        assertEquals(0, midToo.compareTo(mid));
    }
}
