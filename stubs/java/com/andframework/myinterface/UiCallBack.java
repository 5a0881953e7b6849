// Stand-in for the com.andframework framework, which no registry serves: written from its callers in busi/.
package com.andframework.myinterface;

import com.andframework.business.BaseBusi;

public interface UiCallBack {

	void uiCallBack(BaseBusi busi);
}
