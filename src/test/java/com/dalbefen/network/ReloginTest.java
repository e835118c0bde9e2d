/*
 * Checks that NetworkManipulator recovers from three login states: no session yet, sessions
 * dropped on the server, and a corrupted token key. Each round sends one account request through
 * askBalance. The test waits until the results list grows by one and expects a balance of 25 every
 * time.
 */
package com.dalbefen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralvano.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A request made before login, or answered 401 or 403, logs in (registering first when needed) and is replayed. */
@RunWith(RobolectricTestRunner.class)
public class ReloginTest {
    /**
     * Holds the results in arrival order, with -1 standing for an error, so the size counts
     * answered requests.
     */
    final List<Integer> balances = new ArrayList<>();

    void askBalance(NetworkManipulator network) {
        network.sendAccount(null, false, new ResultListener<Integer>() {
            @Override
            public void onResult(Integer balance) {
                balances.add(balance);
            }

            @Override
            public void onError(NetworkManipulator.CodeError error) {
                balances.add(-1);
            }
        }, false);
    }

    @Test
    public void requestsAreReplayedAfterLogin() {
        NetworkManipulator network = Harness.network();

        askBalance(network);
        assertTrue(Harness.until(() -> balances.size() == 1, 10000));
        assertEquals(25, (int) balances.get(0));
        assertNotNull(network.username);
        String firstSession = network.sessionId;

        // Dropping the server's sessions must end in a new sessionId on the client, not the first
        // one.
        Harness.SERVER.dropSessions();
        askBalance(network);
        assertTrue(Harness.until(() -> balances.size() == 2, 10000));
        assertEquals(25, (int) balances.get(1));
        assertTrue(!firstSession.equals(network.sessionId));

        // Overwrites the token key with "stale"; the next request must still come back with 25.
        network.tokenKey = "stale";
        askBalance(network);
        assertTrue(Harness.until(() -> balances.size() == 3, 10000));
        assertEquals(25, (int) balances.get(2));
    }
}
