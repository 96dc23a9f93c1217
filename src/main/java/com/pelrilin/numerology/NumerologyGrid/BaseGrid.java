package com.pelrilin.numerology.NumerologyGrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The 3x3 numerology square, drawn in code. The columns hold 1-2-3, 4-5-6 and 7-8-9, top to bottom;
 * each cell shows its digit repeated by its count, or a dash when the count is 0.
 */
public class BaseGrid extends View {

    private int[] mMatrix = new int[9];
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCellPaint = new Paint();

    public BaseGrid(Context context) {
        super(context);
        mLinePaint.setColor(Color.DKGRAY);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setBackgroundColor(Color.WHITE);
    }

    public void setupMatrix(int[] matrix) {
        mMatrix = matrix;
        invalidate();
    }

    /**
     * The matrix index (digit - 1) of the cell under the point.
     */
    public int getGridIndex(float x, float y) {
        int column = Math.min(2, Math.max(0, (int) (x * 3 / getWidth())));
        int row = Math.min(2, Math.max(0, (int) (y * 3 / getHeight())));
        return column * 3 + row;
    }

    /**
     * The text a cell shows: its digit repeated by the count, or a dash.
     */
    public String getCellText(int index) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < mMatrix[index]; i++) {
            text.append(index + 1);
        }
        return text.length() == 0 ? "-" : text.toString();
    }

    /**
     * The background of a cell; transparent leaves the grid's own.
     */
    public int getCellColor(int index) {
        return Color.TRANSPARENT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        for (int i = 0; i < 9; i++) {
            float left = (i / 3) * cellWidth;
            float top = (i % 3) * cellHeight;
            int color = getCellColor(i);
            if (color != Color.TRANSPARENT) {
                mCellPaint.setColor(color);
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, mCellPaint);
            }
            String text = getCellText(i);
            mTextPaint.setTextSize(cellHeight / 3);
            float width = mTextPaint.measureText(text);
            if (width > cellWidth * 0.9f) {
                mTextPaint.setTextSize(mTextPaint.getTextSize() * cellWidth * 0.9f / width);
            }
            canvas.drawText(text, left + cellWidth / 2, top + cellHeight / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
        for (int i = 0; i <= 3; i++) {
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, getHeight(), mLinePaint);
            canvas.drawLine(0, i * cellHeight, getWidth(), i * cellHeight, mLinePaint);
        }
    }
}
