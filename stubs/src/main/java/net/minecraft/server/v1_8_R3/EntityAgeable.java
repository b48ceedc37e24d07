// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityAgeable: a creature that grows up; a negative age is a baby.
package net.minecraft.server.v1_8_R3;

public abstract class EntityAgeable extends EntityCreature {
    private int age;

    public EntityAgeable(World world) {
        super(world);
    }

    public int getAge() {
        return age;
    }

    public void setAgeRaw(int age) {
        this.age = age;
    }
}
