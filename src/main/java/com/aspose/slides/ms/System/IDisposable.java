/*
 * Declares a single no-argument dispose method for implementers to provide.
 */
package com.aspose.slides.ms.System;

public interface IDisposable {
    void dispose();
}
