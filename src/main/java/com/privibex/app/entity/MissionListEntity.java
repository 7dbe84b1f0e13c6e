/*
 * Wraps one page of missions from a reply, each reduced to its id string.
 */
package com.privibex.app.entity;

import java.util.ArrayList;

/** One page of missions. */
public class MissionListEntity {

    private ArrayList<MissionEntity> list;

    public MissionListEntity() {
    }

    public ArrayList<MissionEntity> getList() {
        return list;
    }

    public void setList(ArrayList<MissionEntity> list) {
        this.list = list;
    }

    /** A mission; its id opens the ad detail. */
    public static class MissionEntity {

        /**
         * Kept as a String, so the id is passed on as sent, with no numeric parsing.
         */
        private String id;

        public MissionEntity() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
