package com.renritix.ui.view;

/**
 * Irrigation page (IrrigatePresenter); the presenter calls nothing on it.
 */
public interface IrrigateView {
}
