/*
 * A plain holder for an id, a name, a details text and two int resource ids, filled only by the
 * constructor.
 */
package com.norlatec.minutebackpainrelief.data;

public class Instruction {

    int id;
    int resId1;
    int resId2;
    String name;
    String details;
    public Instruction(){}
    public Instruction(int id, String name, String details, int resId1, int resId2){
        this.id = id;
        this.name = name;
        this.details = details;
        this.resId1 = resId1;
        this.resId2 = resId2;

    }
}
