// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityZombie: a zombie, maybe a baby or a villager zombie.
package net.minecraft.server.v1_8_R3;

public class EntityZombie extends EntityMonster {
    private boolean baby;
    private boolean villager;

    public EntityZombie(World world) {
        super(world);
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean flag) {
        this.baby = flag;
    }

    public void setVillager(boolean flag) {
        this.villager = flag;
    }
}
