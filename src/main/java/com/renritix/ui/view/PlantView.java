package com.renritix.ui.view;

import com.renritix.ui.model.RecordBeanTwo;
import com.renritix.ui.model.XyModel;

import java.util.List;

/**
 * Crops and field size for the camera rail (PlantDataImpl).
 */
public interface PlantView {

    /**
     * Crops planted on the farm.
     */
    void plantList(List<RecordBeanTwo> list);

    /**
     * Size (x, y) of the field.
     */
    void filedXY(XyModel model);
}
