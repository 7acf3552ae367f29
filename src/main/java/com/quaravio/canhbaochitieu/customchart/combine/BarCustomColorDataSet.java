package com.quaravio.canhbaochitieu.customchart.combine;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Extends lib BarDataSet for changing color base on bar details (at or above the medium value, below it)
 */
public class BarCustomColorDataSet extends BarDataSet {

  private boolean multiColor = false;
  /**
   * 100 is used until setMultiColor sets another threshold.
   */
  private Float mediumValue = 100f;

  public BarCustomColorDataSet(List<BarEntry> yValues, String label) {
    super(yValues, label);
  }

  /**
   * @param multiColor - true : bars at or above the medium value use the first color, lower bars use the second color
   * @param medium value for color bases
   */
  public void setMultiColor(boolean multiColor, float medium) {
    this.multiColor = multiColor;
    mediumValue = medium;
  }

  @Override
  public int getColor() {
    return super.getColor();
  }

  @Override
  public int getColor(int index) {
    // With fewer than two colors every bar takes the first color. Otherwise, with medium 100, y
    // 100 takes the first color and y 99.5 the second.
    if (multiColor){
      if (mColors.size() < 2){
        return mColors.get(0);
      }else{
        if (getEntryForIndex(index).getY() >= mediumValue){
          return mColors.get(0);
        }else{
          return mColors.get(1);
        }
      }
    }else{
      return super.getColor(index);
    }
  }

  public float getMediumValue() {
    return mediumValue;
  }
}
