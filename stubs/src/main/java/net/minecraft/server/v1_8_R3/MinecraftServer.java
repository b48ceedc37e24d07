// Stand-in for NMS v1_8_R3's (PaperSpigot's) net.minecraft.server.MinecraftServer: the one server and its
// ticks-per-second averages over 1, 5 and 15 minutes, which the host stand-in's tick loop feeds.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
    public static final int TPS = 20;
    public static final long SEC_IN_NANO = 1000000000L;

    private static final MinecraftServer server = new MinecraftServer();

    public final RollingAverage tps1 = new RollingAverage(60);
    public final RollingAverage tps5 = new RollingAverage(60 * 5);
    public final RollingAverage tps15 = new RollingAverage(60 * 15);

    protected MinecraftServer() {
    }

    public static MinecraftServer getServer() {
        return server;
    }

    /**
     * A time-weighted average of one-second tick rate samples; it starts full of 20s.
     */
    public static class RollingAverage {
        private final int size;
        private long time;
        private double total;
        private int index = 0;
        private final double[] samples;
        private final long[] times;

        RollingAverage(int size) {
            this.size = size;
            this.time = size * SEC_IN_NANO;
            this.total = TPS * SEC_IN_NANO * size;
            this.samples = new double[size];
            this.times = new long[size];
            for (int i = 0; i < size; i++) {
                this.samples[i] = TPS;
                this.times[i] = SEC_IN_NANO;
            }
        }

        /**
         * Adds a sample: the tick rate x measured over t nanoseconds, replacing the oldest one.
         */
        public void add(double x, long t) {
            time -= times[index];
            total -= samples[index] * times[index];
            samples[index] = x;
            times[index] = t;
            time += t;
            total += x * t;
            if (++index == size) {
                index = 0;
            }
        }

        public double getAverage() {
            return total / time;
        }
    }
}
