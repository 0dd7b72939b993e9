// Stands in for the maker's com.sybelio.service.IService: a service the host app offers to the library.
package com.sybelio.service;

import android.app.Activity;

public interface IService {

    void openActivity(Activity activity, PostMan postMan);
}
