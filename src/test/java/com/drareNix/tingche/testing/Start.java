package com.drareNix.tingche.testing;

import org.junit.rules.ExternalResource;

/**
 * The set-up the tests share, as a rule that runs before each test's own @Before: the app started
 * as a new process (Host.start), then, as asked, the replacement server's data as seeded and the
 * demo user logged in.
 */
public final class Start extends ExternalResource {
    private final boolean seeded;
    private final boolean loggedIn;

    private Start(boolean seeded, boolean loggedIn) {
        this.seeded = seeded;
        this.loggedIn = loggedIn;
    }

    /** The app started, the server as the last test left it. */
    public static Start app() {
        return new Start(false, false);
    }

    /** The app started on the server's seeded data. */
    public static Start seeded() {
        return new Start(true, false);
    }

    /** The app started on the server's seeded data, with the demo user logged in. */
    public static Start loggedIn() {
        return new Start(true, true);
    }

    @Override
    protected void before() {
        Host.start();
        if (seeded) {
            AppTestRunner.server().reset();
        }
        if (loggedIn) {
            Session.login(Session.DEMO_PHONE);
        }
    }
}
