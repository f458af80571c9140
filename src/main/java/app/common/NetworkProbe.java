package app.common;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class NetworkProbe {

    public static boolean hasSuspiciousConnection() throws IOException {
        boolean connected = false;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/net/tcp")), 1000);
            // The first line is the column header and is skipped.
            String line = reader.readLine();
            ArrayList<TcpEntry> tcpEntries = new ArrayList<>();
            while ((line = reader.readLine()) != null) {
                // Splitting on runs of non-word characters turns "   0: 0100007F:1F90 ..." into an
                // empty first token followed by slot, local address and port, which is why parse
                // uses indexes 1, 2 and 3.
                tcpEntries.add(TcpEntry.parse(line.split("\\W+")));
            }
            reader.close();
            int suspiciousPort = -1;
            for (TcpEntry entry : tcpEntries) {
                // Only the first row bound to address 0 is used; its port is the one compared
                // below.
                if (entry.localAddress == 0) {
                    suspiciousPort = entry.port;
                    break;
                }
            }
            if (suspiciousPort != -1) {
                for (TcpEntry entry : tcpEntries) {
                    // For example, a row 00000000:1F90 and a row 0100007F:1F90 share port 8080,
                    // which gives true.
                    if (entry.localAddress != 0 && entry.port == suspiciousPort) {
                        connected = true;
                    }
                }
            }
        } catch (Throwable e) {
            // 忽略错误
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return connected;
    }

    public static boolean isTraced() throws IOException {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new
                    InputStreamReader(new FileInputStream("/proc/self/status")), 1000);
            String line;
            while ((line = br.readLine()) != null) {
                // Matches the "TracerPid:" line; substring(10) skips the 10-character label and
                // colon, and a value above 0 is the id of the tracing process.
                if (line.length() > 9 && line.substring(0, 9).equalsIgnoreCase("TracerPid")) {
                    int tracerPid = Integer.decode(line.substring(10).trim());
                    if (tracerPid > 0) {
                        br.close();
                        return true;
                    }
                    break;
                }
            }
            br.close();
        } catch (Throwable e) {

        } finally {
            if (br != null) {
                br.close();
            }
        }
        return false;
    }

    public static class TcpEntry {
        public long localAddress;
        public int port;

        /**
         * The fields in /proc/net/tcp are hexadecimal, so "1F90" parses to port 8080 and
         * "00000000" to address 0.
         */
        public TcpEntry(String slotStr, String localAddressStr, String portStr) {
            int slot = Integer.parseInt(slotStr, 16);
            this.localAddress = Long.parseLong(localAddressStr, 16);
            this.port = Integer.parseInt(portStr, 16);
        }

        public static TcpEntry parse(String[] values) {
            // 行中不足15列时抛出异常
            String lastColumn = values[14];
            return new TcpEntry(
                    values[1],
                    values[2],
                    values[3]);
        }
    }


}
