// Shared part of the speech SDK stand-ins (stubs/): tells speakers apart within one session by voice brightness.
package standin.speech;

import java.util.ArrayList;
import java.util.List;

/**
 * Rule: an utterance's mean zero-crossing rate is compared with the speakers found so far; it
 * belongs to the nearest one within 25% of that speaker's first value, otherwise it starts a new
 * speaker. Speakers are numbered from 0 in order of first appearance.
 */
public final class Speakers {
    private final List<Float> refs = new ArrayList<>();

    public synchronized void clear() {
        refs.clear();
    }

    public synchronized int idOf(Utterance u) {
        float z = u.meanZcr();
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < refs.size(); i++) {
            float ref = refs.get(i);
            float d = Math.abs(z - ref);
            if (d <= 0.25f * Math.max(ref, 0.01f) && d < bestDist) {
                best = i;
                bestDist = d;
            }
        }
        if (best < 0) {
            refs.add(z);
            best = refs.size() - 1;
        }
        return best;
    }
}
