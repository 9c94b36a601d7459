package com.renritix.ui.view;

import com.renritix.ui.model.ControlFiledModel;
import com.renritix.ui.model.ControlTypeModel;
import com.renritix.ui.model.ControllerNewModel;

import java.util.List;

/**
 * Control page (ControlNewPresenter).
 */
public interface ControlNewView {

    /**
     * Fields of the farm; null when the request failed.
     */
    void ControlField(List<ControlFiledModel> fieldList);

    void ControlType(List<ControlTypeModel> controlType);

    /**
     * Controllers of the chosen type.
     */
    void ControlList(List<ControllerNewModel> list);

    /**
     * Refreshed states of the controllers shown.
     */
    void ConTroList2(List<ControllerNewModel> list);

    /**
     * A switch operation was answered.
     */
    void operationResult();
}
