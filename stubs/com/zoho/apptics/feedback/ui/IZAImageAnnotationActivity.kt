// Stand-in for the maker's feedback library: shows an attached image; Done hands it back to the form unchanged.
package com.zoho.apptics.feedback.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

class IZAImageAnnotationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ImageView(this).apply { setImageURI(intent.data) })
        root.addView(Button(this).apply {
            text = "Done"
            setOnClickListener {
                setResult(RESULT_OK, Intent().setData(intent.data)
                    .putExtra("attachmentPosition", intent.getIntExtra("attachmentPosition", 0)))
                finish()
            }
        })
        setContentView(root)
    }
}
