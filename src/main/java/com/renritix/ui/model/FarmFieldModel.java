/*
 * Pairs the current farm with the current field as two nested serializable beans, one for each.
 * Every accessor reads or writes one field unchanged with no checks. Each part stays null until it
 * is set, and the int ids read 0 until then.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 当前的农场和地块（getFarmField）。
 */
public class FarmFieldModel implements Serializable {

    /**
     * Null until setFarmModel is called; nothing in this class fills it.
     */
    private FarmModelBean farmModel;
    private FieldModelBean fieldModel;

    public FarmModelBean getFarmModel() {
        return farmModel;
    }

    public void setFarmModel(FarmModelBean farmModel) {
        this.farmModel = farmModel;
    }

    public FieldModelBean getFieldModel() {
        return fieldModel;
    }

    public void setFieldModel(FieldModelBean fieldModel) {
        this.fieldModel = fieldModel;
    }

    /**
     * 农场。
     */
    public static class FarmModelBean implements Serializable {

        private int id;
        private String farmName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFarmName() {
            return farmName;
        }

        public void setFarmName(String farmName) {
            this.farmName = farmName;
        }
    }

    /**
     * 地块。
     */
    public static class FieldModelBean implements Serializable {

        /**
         * The field's id is independent of the farm id above; nothing here links the two.
         */
        private int id;
        private String fieldName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }
    }
}
