package com.ixvino.english_tenses_practices;

import java.security.Permission;

/**
 * The app ends its process with System.exit. Under the host that would end the test run too, so
 * {@link #of} turns the call into this exception and hands back its status.
 */
class SystemExit extends SecurityException {

    final int status;

    private SystemExit(int status) {
        super("System.exit(" + status + ")");
        this.status = status;
    }

    /** Runs the action; returns the status it called System.exit with, or null if it did not. */
    static Integer of(Runnable action) {
        // Every other permission is allowed while this manager is installed. On Java 18 and later,
        // installing it throws unless the JVM runs with -Djava.security.manager=allow.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Thrown from inside System.exit, so the process keeps running.
                throw new SystemExit(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (SystemExit exit) {
            return exit.status;
        } finally {
            // Removed even when the action throws something else.
            System.setSecurityManager(null);
        }
    }
}
