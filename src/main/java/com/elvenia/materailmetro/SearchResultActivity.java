/*
 * Shows the search keyword passed in the launching intent's "query" extra as a short toast when
 * the activity is created.
 */
package com.elvenia.materailmetro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class SearchResultActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        String queryKey = "query";
        String SearchContent = getIntent().getStringExtra(queryKey);
        //显示用户输入的搜索关键字
        Toast.makeText(this,SearchContent,Toast.LENGTH_SHORT).show();
    }
}
