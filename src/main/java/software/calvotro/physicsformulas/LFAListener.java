package software.calvotro.physicsformulas;

/**
 * Callbacks for acting on the formulas selected in multi-choice mode.
 */
public interface LFAListener {
    // Метод для постановки выбранной коллекции
    public void setCollectionID(int collectionID);
    // метод для обновления параметров формул
    public void updateFormulaOptions(int sectionID, int collectionID, int operatorType);
    // метод для завершения MultiChoiceMode
    public void endMultiChoiceMode();
    // метод для отмены MultiChoiceMode
    public void cancelMultiChoiceMode(boolean status);
}
