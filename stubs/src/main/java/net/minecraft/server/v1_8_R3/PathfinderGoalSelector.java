// Stand-in for NMS v1_8_R3's net.minecraft.server.PathfinderGoalSelector: the members the project calls.
package net.minecraft.server.v1_8_R3;

public class PathfinderGoalSelector {

    public PathfinderGoalSelector(MethodProfiler methodProfiler) {
    }
}
