/*
 * Describes one pet profile; the three booleans encode the two-way choices named in their field
 * comments (species, sex, neutered or not), while weight is free text rather than a number.
 */
package com.zalsaria.data.entity;

public class PetInfo {
    /*
    * 狗/猫
    * */
    public boolean isDog;

    /*
    * 昵称
    * */
    public String name;

    /*
    * 雌/雄
    * */
    public boolean isMale;

    /*
    * 品种
    * */
    public String variety;

    /*
    * 绝育/未绝育
    * */
    public boolean isNeuter;

    /*
    * 体重
    * */
    public String weight;

    public PetInfo(boolean isDog, String name, boolean isMale, String variety, boolean isNeuter, String weight) {
        this.isDog = isDog;
        this.name = name;
        this.isMale = isMale;
        this.variety = variety;
        this.isNeuter = isNeuter;
        this.weight = weight;
    }
}
