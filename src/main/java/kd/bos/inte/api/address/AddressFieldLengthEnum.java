/*
 * Defines three address field length grades and returns a localized label for each through
 * ResManager.loadKDString, using per-constant resource ids in bos-core-api.
 */
package kd.bos.inte.api.address;

import kd.bos.dataentity.resource.ResManager;

/**
 * 地址字段长度枚举类
 */
public enum AddressFieldLengthEnum {

    LONGFIELD,//长字段
    MIDDLEFIELD,//中字段
    SHORTFIELD;//短字段

    public String desc(){
        if (this == LONGFIELD){
            return ResManager.loadKDString("长", "AddressFieldLengthEnum_0", "bos-core-api");
        }
        else if(this ==MIDDLEFIELD){
            return ResManager.loadKDString("中", "AddressFieldLengthEnum_1", "bos-core-api");
        }
        else if(this ==SHORTFIELD ){
            return ResManager.loadKDString("短", "AddressFieldLengthEnum_2", "bos-core-api");
        }
        // All three constants are matched above, so this null is not reached for them.
        return null;
    }
}
