/*
 * Presenter bound to IrrigateView with no methods of its own beyond those of BasePresenter.
 */
package com.renritix.ui.presenter;

import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.view.IrrigateView;

public class IrrigatePresenter  extends BasePresenter<IrrigateView> {
}
