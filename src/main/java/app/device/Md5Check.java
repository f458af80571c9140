package app.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Check {
    /**
     * Always 0. The probe below never changes it.
     */
    public static final int md5Status;

    static {
        md5Status = 0;
        // Probes for MD5 support; a missing algorithm is ignored.
        try {
            MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
    }
}
