/*
 * Maps a member's relation code to a fixed numeric type: 0 self, 1 down, 2 equal, 3 other.
 */
package com.miletro.miletro.enums;

/**
 * 团队成员与当前用户的关系（成员的 u_relation）。
 * 其余的关系（上级、无关的人）都按 OTHER（他人）处理。
 */
public enum AgencyRelationEnum {
    /** 自己 */
    SELF("self", 0),
    /** 下级 */
    DOWN("down", 1),
    /** 同级 */
    EQUAL("equal", 2),
    /** 他人 */
    OTHER("other", 3);

    private final String relation;
    private final int type;

    AgencyRelationEnum(String relation, int type) {
        this.relation = relation;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 按关系代码查找，找不到时返回 OTHER
     */
    public static AgencyRelationEnum valueOfRelation(String relation) {
        // A linear scan with a case-sensitive equals on each stored code. A null argument, "Self"
        // or an unknown code such as "up" matches nothing and falls through to OTHER.
        for (AgencyRelationEnum value : values()) {
            if (value.relation.equals(relation)) {
                return value;
            }
        }
        return OTHER;
    }
}
