// Stand-in for the unserved library com.allen.library RxHttpUtils: the observer of a request answered with a string.
package com.allen.library.observer;

public abstract class StringObserver extends CommonObserver<String> {
}
