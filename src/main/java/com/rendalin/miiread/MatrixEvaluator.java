/*
 * Animates a Matrix by interpolating each of its nine values linearly between start and end,
 * reusing one result matrix and two scratch arrays.
 */
package com.rendalin.miiread;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    private final float[] mTempStartValues= new float[9];

    private final float[] mTempEndValues= new float[9];

    /**
     * Every call returns this same instance, so a caller that keeps a result must copy it first.
     */
    private final Matrix mTempMatrix = new Matrix();


    @NonNull
    @Override
    public Matrix evaluate(float fraction, @NonNull Matrix startValue, @NonNull Matrix endValue) {

        // 第一步，获取到起点和终点矩阵的9个对应值
        startValue.getValues(mTempStartValues);
        endValue.getValues(mTempEndValues);

        // 第二步，计算所得的两个9个值的差值并乘以fraction，属于当前fraction值下的新的矩阵的九个点, 可以这么认为
        for (int i = 0; i < 9; i ++){
            float diff = mTempEndValues[i] - mTempStartValues[i];
            // With start 2, end 10 and fraction 0.25 the value becomes 2 + 8 × 0.25 = 4.
            mTempEndValues[i] = mTempStartValues[i] + (diff * fraction);
        }

        // 第三步，设置进mTempMatrix中
        mTempMatrix.setValues(mTempEndValues);

        // 第四步，返回矩阵
        return mTempMatrix;
    }
}
