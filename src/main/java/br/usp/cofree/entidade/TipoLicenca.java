/*
 * Maps a licence type with a description, an attractiveness opinion and an impact value, together
 * with the licences of that type, and offers a query for all types. The licencas set is the
 * inverse side of Licenca.tipoLicenca, so each Licenca holds the foreign key. Property access
 * applies because @Id is on a getter. The list getter is marked @Transient.
 */
package br.usp.cofree.entidade;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import br.usp.cofree.util.JPAUtil;

@Entity
@Table(name = "TipoLicenca", catalog = "cofree")
public class TipoLicenca implements Serializable {

	private int idTipoLicenca;
	private String descricao;
	private String parecerAtratividade;
	private String impactoAtratividade;
	/**
	 * Starts empty so a new type can take licences without a null check. The HashSet compares
	 * licences by identity, since Licenca defines no equals or hashCode.
	 */
	private Set<Licenca> licencas = new HashSet<>(0);

	public TipoLicenca() {
	}

	public TipoLicenca(int idTipoLicenca, String descricao, String parecerAtratividade, String impactoAtratividade) {
		this.idTipoLicenca = idTipoLicenca;
		this.descricao = descricao;
		this.parecerAtratividade = parecerAtratividade;
		this.impactoAtratividade = impactoAtratividade;
	}

	/**
	 * Stores the given set as is, null included, replacing the empty default.
	 */
	public TipoLicenca(int idTipoLicenca, String descricao, String parecerAtratividade, String impactoAtratividade,
			Set<Licenca> licencas) {
		this.idTipoLicenca = idTipoLicenca;
		this.descricao = descricao;
		this.parecerAtratividade = parecerAtratividade;
		this.impactoAtratividade = impactoAtratividade;
		this.licencas = licencas;
	}

	@Id
	@Column(name = "idTipoLicenca", unique = true, nullable = false)
	public int getIdTipoLicenca() {
		return this.idTipoLicenca;
	}

	public void setIdTipoLicenca(int idTipoLicenca) {
		this.idTipoLicenca = idTipoLicenca;
	}

	@Column(name = "descricao", nullable = false, length = 45)
	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "parecerAtratividade", nullable = false, length = 1500)
	public String getParecerAtratividade() {
		return this.parecerAtratividade;
	}

	public void setParecerAtratividade(String parecerAtratividade) {
		this.parecerAtratividade = parecerAtratividade;
	}

	@Column(name = "impactoAtratividade", nullable = false, length = 8)
	public String getImpactoAtratividade() {
		return this.impactoAtratividade;
	}

	public void setImpactoAtratividade(String impactoAtratividade) {
		this.impactoAtratividade = impactoAtratividade;
	}

	/**
	 * Because of mappedBy, adding a Licenca here without setting its tipoLicenca writes no foreign
	 * key. CascadeType.ALL carries persist, merge and remove to the licences, so removing a type
	 * also removes its licences.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "tipoLicenca")
	public Set<Licenca> getLicencas() {
		return this.licencas;
	}

	public void setLicencas(Set<Licenca> licencas) {
		this.licencas = licencas;
	}

        /**
         * Returns every type regardless of this instance. The manager is closed before returning,
         * so each result's lazy licencas set cannot be relied on to load afterward.
         */
        @Transient
        public List<TipoLicenca> getTiposLicenca(){
            EntityManager em = JPAUtil.getEntityManager();
            List tipos = em.createQuery("SELECT t FROM TipoLicenca t").getResultList();
            em.close();
            return tipos;
        }
}
