package interfaces

import model.WidgetModel

/** Tap on a dashboard card. */
interface OnClickHandlerInterface {
    fun cardClicked(wmodel: WidgetModel?)
}
