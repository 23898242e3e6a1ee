package model

import android.graphics.Bitmap
import android.view.View
import org.json.JSONObject

/** One dashboard card: its title and either a drawn view or a placeholder bitmap. */
class WidgetModel(
    var widgetTitle: String?,
    var imageView: Bitmap?,
    var dataObject: JSONObject?,
    var extradata: String?,
    var view: View? = null
)
